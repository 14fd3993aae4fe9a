package com.ironsource.sdk.h;

import com.ironsource.sdk.g.LoadError;
import com.ironsource.sdk.l.Listener;

import org.json.JSONObject;

/**  Forwards reference callbacks to a delegate and records when a page was last referenced. */
public final class PageReferenceListener implements Listener{

	private Listener delegate;

	private PageStore owner;

    public PageReferenceListener(PageStore owner, Listener delegate) {
		this.owner = owner;
		this.delegate = delegate;
	}

	@Override
	public final void onReferenced(final Page page) {
		// The delegate is called before the timestamp is saved, so it runs even when saving fails,
		// and it sees the page before the time is recorded.
		delegate.onReferenced(page);

		/*
		 * Update the reference time for that content.
		 */
		try {
			// The anonymous subclass fills the object in its initializer; put can throw
			// JSONException, which the catch below absorbs.
			JSONObject content = new JSONObject() {
				{
					put("lastReferencedTime", System.currentTimeMillis());
				}
			};

			this.owner.storage.save(page.getName(), content);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onReferenceFailed(Page page, LoadError error) {
		delegate.onReferenceFailed(page, error);
	}
}
