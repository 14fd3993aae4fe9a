/*
 * A callback that receives a billing result together with the purchases list, which may be null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesListener {

  void onPurchasesResult(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases);
}
