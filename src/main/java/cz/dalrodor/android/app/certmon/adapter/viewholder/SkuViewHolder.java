/*
 * Renders one billing product as a list row and wires its action button to the store. bind looks
 * up the product's purchase through the application's billing manager and takes one of two
 * branches. An acknowledged purchase shows the renewal line and a purchased or pending button that
 * opens the store's subscription page. Anything else shows the price in the accent colour and a
 * payment button that launches the billing flow, labelled by the connection status held in the
 * shared purchase view model. The bound views must be injected by ButterKnife.bind in the
 * constructor before bind is called.
 */
package cz.dalrodor.android.app.certmon.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.SkuListAdapter;
import cz.dalrodor.android.app.certmon.bean.PurchaseInfoWrapper;
import cz.dalrodor.android.app.certmon.utils.NetworkUtils;
import cz.dalrodor.android.app.certmon.utils.TextUtils;

import java.text.DateFormat;
import java.util.Date;

/**
 * ViewHolder for SkuDetails RecyclerView
 */
public class SkuViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Format template whose two %s slots take, in order, the product id and this application's
     * package name when the store intent is built.
     */
    private static final String PURCHASE_URL = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s";

    @BindView(R.id.iv_status_icon)
    ImageView statusIconImageView;

    @BindView(R.id.tv_title)
    TextView titleTextView;

    @BindView(R.id.tv_description)
    TextView descriptionTextView;

    @BindView(R.id.tv_price)
    TextView priceTextView;

    @BindView(R.id.ll_purchase_wrapper)
    LinearLayout purchaseWrapper;

    @BindView(R.id.tv_autorenewing)
    TextView autorenewingTextView;

    @BindView(R.id.button_action)
    AppCompatButton actionButton;

    /**
     * Taken from the item view so colours, drawables and strings resolve against the row's own
     * context.
     */
    Context context;
    SkuListAdapter adapter;
    /**
     * Used only to reach the host activity when opening the store page, so the fragment must still
     * be attached when the button is clicked.
     */
    Fragment fragment;

    View itemView;

    public SkuViewHolder(Fragment fragment, SkuListAdapter adapter, View itemView)
    {
        super(itemView);
        this.fragment = fragment;
        this.context = itemView.getContext();
        this.adapter = adapter;
        this.itemView = itemView;
        // Fills every @BindView field from itemView, so bind must not run before the constructor
        // completes.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Rebinding a recycled row overwrites the text, tint, icon and click listener of whichever
     * branch runs, so each branch sets its own listener.
     */
    public void bind(SkuDetails skuDetails, int position)
    {
        PurchaseInfoWrapper purchaseInfoWrapper = CertificateMonitorApplication.componentApplication().billingManager().getPurchaseInfoWrapperBySku(skuDetails);
        // The purchase section is shown only for an acknowledged purchase, using the same test as
        // the branch below, so the section and the button state always agree.
        purchaseWrapper.setVisibility(purchaseInfoWrapper != null && purchaseInfoWrapper.purchase.isAcknowledged() ? View.VISIBLE : View.GONE);

        if (purchaseInfoWrapper != null && purchaseInfoWrapper.purchase.isAcknowledged())
        {
            if (purchaseInfoWrapper.purchase.isAutoRenewing())
            {
                // Auto-renewing rows need a non-null subscriptionPurchase, because the expiry
                // shown comes from its expiry time in milliseconds, formatted in the device's
                // default date-time style.
                String date = DateFormat.getDateTimeInstance().format(new Date(purchaseInfoWrapper.subscriptionPurchase.getExpiryTimeMillis()));
                autorenewingTextView.setText(context.getString(R.string.text_autorenewing_enabled, date));
            }
            else
                autorenewingTextView.setText(context.getString(R.string.text_autorenewing_disabled));

            // Only the purchased state also recolours the price, and pending only changes the
            // button.
            if (purchaseInfoWrapper.purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
            {
                priceTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPurchasePurchased));
                actionButton.setText(R.string.button_purchase_purchased);
                actionButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_done_white_24dp), null, null, null);
                ViewCompat.setBackgroundTintList(actionButton, ContextCompat.getColorStateList(context, R.color.colorPurchasePurchased));
            }
            else if (purchaseInfoWrapper.purchase.getPurchaseState() == Purchase.PurchaseState.PENDING)
            {
                actionButton.setText(R.string.button_purchase_pending);
                actionButton.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.ic_schedule_white_24dp), null, null, null);
                ViewCompat.setBackgroundTintList(actionButton, ContextCompat.getColorStateList(context, R.color.colorPurchasePending));
            }

            actionButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent purchaseIntent = new Intent(Intent.ACTION_VIEW);
                    purchaseIntent.setData(Uri.parse(String.format(PURCHASE_URL, skuDetails.getSku(), CertificateMonitorApplication.getInstance().getPackageName())));
                    // Restricting the intent to the store package keeps other apps that handle
                    // this URL from taking the view action.
                    purchaseIntent.setPackage("com.android.vending");
                    // getActivity returns null once the fragment is detached, so a click after
                    // that throws.
                    fragment.getActivity().startActivity(purchaseIntent);
                }
            });
        }
        else
        {
            priceTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            actionButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_payment_white_24dp), null, null, null);

            // A TYPE_NOT_CONNECTED connection status reported by the shared view model selects the
            // not-available label and tint, and any other status gets the not-exists label.
            if (NetworkUtils.NetworkConnection.TYPE_NOT_CONNECTED.equals(CertificateMonitorApplication.componentApplication().purchaseInfoVmHolder().purchaseInfoWrapperVM.getWifiStatus()))
            {
                actionButton.setText(R.string.button_purchase_not_available);
                ViewCompat.setBackgroundTintList(actionButton, ContextCompat.getColorStateList(context, R.color.colorPurchaseNotAvailable));
            }
            else
            {
                actionButton.setText(R.string.button_purchase_not_exists);
                ViewCompat.setBackgroundTintList(actionButton, ContextCompat.getColorStateList(context, R.color.colorPurchaseNotExists));
            }

            actionButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                    // The flow is started on the application's current activity rather than this
                    // fragment's, with the product details as its only parameter.
                    CertificateMonitorApplication.componentApplication().billingManager().getClient().launchBillingFlow(CertificateMonitorApplication.getCurrentActivity(), flowParams);
                }
            });
        }

        // The title is cut before its first "(" and trimmed, e.g. "Monthly (App)" has "(" at 8 and
        // becomes "Monthly". A title without "(", or starting with it (index 0), is shown whole.
        titleTextView.setText(skuDetails.getTitle().indexOf("(") > 0 ? skuDetails.getTitle().substring(0, skuDetails.getTitle().indexOf("(")).trim() : skuDetails.getTitle());
        descriptionTextView.setText(skuDetails.getDescription());
        // A description with no text collapses its view so it leaves no gap.
        descriptionTextView.setVisibility(TextUtils.hasText(skuDetails.getDescription()) ? View.VISIBLE : View.GONE);
        priceTextView.setText(skuDetails.getPrice());
    }
}
