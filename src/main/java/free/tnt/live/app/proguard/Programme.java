/*
 * Holds one TV programme, with its start and end times as "yyyy-MM-dd HH:mm:ss" strings. It parses
 * these to give HH:mm display times and the percentage of the programme already elapsed.
 */
package free.tnt.live.app.proguard;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class Programme {
    private final String id;
    private final String titre;
    private final String debut;
    private final String fin;
    private final String icon;
    private final String description;
    private final String categorie;
    private final String channelname;

    public Programme(final String pId, final String pDebut, final String pFin, final String pTitre, final String pDescription, final String pIcon, final String pCategorie, final String pChannelname) {
        this.id = pId;
        this.titre = pTitre;
        this.debut = pDebut;
        this.fin = pFin;
        this.icon = pIcon;
        this.description = pDescription;
        this.categorie = pCategorie;
        this.channelname = pChannelname;
    }

    /**
     * Returns end minus start in whole seconds, for example 20:00:00 to 21:30:00 on the same day
     * gives 5400. The result can be negative. If either string fails to parse, the error is
     * printed and the result is 0.
     */
    private long difference(final String pStarTime, final String pEndTime) {
        Date debutProgramme = null;
        Date finProgramme = null;
        // Both strings are parsed in the device's default time zone, so zone offsets cancel out in
        // the difference.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);

        try {
            debutProgramme = format.parse(pStarTime);
            finProgramme = format.parse(pEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (!(debutProgramme == null || finProgramme == null)) {
            return (finProgramme.getTime() - debutProgramme.getTime()) / 1000;
        } else {
            return 0;
        }
    }

    public String getCategorie() {
        return this.categorie;
    }

    public String getChannelname() {
        return this.channelname;
    }

    public String getDateDebut() {
        return this.debut;
    }

    public String getDateFin() {
        return this.fin;
    }

    public String getDebut() {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);

        Date date = null;

        try {
            date = formater.parse(getDateDebut());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.FRANCE);

        // If the start string failed to parse, `date` is still null and this throws
        // NullPointerException. getFin behaves the same way for the end string.
        Objects.requireNonNull(date);
        return timeFormat.format(date);
    }

    public String getDescription() {
        return this.description;
    }

    public String getFin() {
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);

        Date date = null;

        try {
            date = formater.parse(getDateFin());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.FRANCE);

        Objects.requireNonNull(date);
        return timeFormat.format(date);
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.icon;
    }

    public String getTitre() {
        return this.titre;
    }

    public int progress() {
        long differenceProg = difference(getDateDebut(), getDateFin());
        DateFormat parisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE);
        // The current time is written as Europe/Paris wall-clock time and then parsed back like
        // the start and end strings. This means those strings are read as Paris local times.
        parisFormat.setTimeZone(TimeZone.getTimeZone("Europe/Paris"));

        String currentTime = parisFormat.format(new Date());
        long differenceStartToNow = difference(getDateDebut(), currentTime);

        // Returns 0 before the start, and also when the length is zero or either time failed to
        // parse.
        if (differenceStartToNow > 0 && differenceProg > 0) {
            // Multiplies before dividing to keep integer precision. For a 5400-second programme
            // with 2700 seconds elapsed the result is 50. After the end the value goes above 100,
            // for example 8100 seconds elapsed gives 150.
            return (int) ((differenceStartToNow * 100) / differenceProg);
        }

        return 0;
    }
}
