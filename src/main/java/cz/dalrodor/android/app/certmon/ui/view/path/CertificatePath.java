/*
 * Custom LinearLayout that shows one certificate entry: an icon chosen by its sequence number, its
 * common name, validity period, organisation details and alternative domains as tappable links.
 * Construction inflates certificate_item_data and binds the views through ButterKnife. initData
 * then fills each view from a CertificateItemData and hides the period, details and domain
 * sections when their data is missing or empty.
 */
package cz.dalrodor.android.app.certmon.ui.view.path;

import android.content.Context;
import android.text.Html;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.db.entity.CertificateItemData;
import cz.dalrodor.android.app.certmon.utils.TextUtils;

public class CertificatePath extends LinearLayout {

    public final String TAG = CertificatePath.class.getSimpleName();
    @BindView(R.id.iv_path_icon)     public ImageView pathImageView;
    @BindView(R.id.tv_common_name)   public TextView commonNameTextView;
    @BindView(R.id.tv_period)        public TextView periodTextView;
    @BindView(R.id.ll_info_wrapper)  public ViewGroup infoWrapper;
    @BindView(R.id.tv_info)          public TextView infoTextView;
    @BindView(R.id.ll_alt_domains_wrapper) public ViewGroup altDomainsWrapper;
    @BindView(R.id.tv_alt_domains)   public TextView altDomainsTextView;
    private Context context;

    /* Constructors */
    public CertificatePath(Context context) {
        super(context);
        init(context);
    }

    public CertificatePath(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CertificatePath(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        inflate(context, R.layout.certificate_item_data, this);

        this.context = context;
        // Binds the views at once, as the framework does not call onFinishInflate for a view
        // created in code.
        this.onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this);
    }

    public void initData(CertificateItemData certificateItemData) {
        // Sequence 0 or 1 gets the arrow icon, 2 and higher the domain icon; for example sequence
        // 3 shows ic_domain_black_24dp.
        if (certificateItemData.sequence < 2) {
            this.pathImageView.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.ic_arrow_forward_black_24dp, null));
        }
        else {
            this.pathImageView.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.ic_domain_black_24dp, null));
        }

        if (TextUtils.hasText(certificateItemData.info.commonName)) {
            this.commonNameTextView.setText(certificateItemData.info.commonName);
        }
        else {
            // A common name without text falls back to the unknown authority string.
            this.commonNameTextView.setText(this.context.getString(R.string.text_unknown_authority));
        }

        // The period shows only when both dates are present, formatted as a date range with year;
        // with either date missing the row is removed from layout.
        if (certificateItemData.validFrom != null && certificateItemData.validTill != null) {
            final String periodString = DateUtils.formatDateRange(this.context, certificateItemData.validFrom.getTime(), certificateItemData.validTill.getTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);

            this.periodTextView.setText(periodString);
            // Set explicitly so a later initData call restores the row after an earlier one hid
            // it.
            this.periodTextView.setVisibility(VISIBLE);
        }
        else {
            this.periodTextView.setVisibility(GONE);
        }

        // Each present field is added with a newline in front, so the leading newline is cut
        // afterwards; for example organization "A" and country "B" give "\nA\nB", which becomes
        // "A\nB".
        String info = "";

        info += TextUtils.hasText(certificateItemData.info.businessCategory) ? "\n" + certificateItemData.info.businessCategory : "";
        info += TextUtils.hasText(certificateItemData.info.organization) ? "\n" + certificateItemData.info.organization : "";
        info += TextUtils.hasText(certificateItemData.info.locality) ? "\n" + certificateItemData.info.locality : "";
        info += TextUtils.hasText(certificateItemData.info.street) ? "\n" + certificateItemData.info.street : "";
        info += TextUtils.hasText(certificateItemData.info.country) ? "\n" + certificateItemData.info.country : "";

        if (info.startsWith("\n")) {
            info = info.substring(1);
        }

        // With no field present the string stays empty and the whole details wrapper is hidden.
        if (TextUtils.hasText(info)) {
            this.infoTextView.setText(info);
            this.infoWrapper.setVisibility(VISIBLE);
        }
        else {
            this.infoWrapper.setVisibility(GONE);
        }

        // altDomains is read directly, so it must not be null; an empty list hides the domain
        // section.
        if (certificateItemData.info.altDomains.isEmpty()) {
            this.altDomainsWrapper.setVisibility(GONE);
        }
        else {
            int counter = 1;
            String altDomains = "";

            // Each domain becomes an https link, and counter adds a separator after every item but
            // the last; for domains a, b and c the markup is three anchors joined by ", " with
            // none after c.
            for (final String alternativeDomain : certificateItemData.info.altDomains) {
                // domain names come from the certificate, so they are escaped before going into markup
                final String encodedDomain = android.text.TextUtils.htmlEncode(alternativeDomain);
                altDomains += "<a href=\"https://" + encodedDomain + "\">" + encodedDomain + "</a>";
                if (counter < certificateItemData.info.altDomains.size()) {
                    altDomains += ", ";
                }
                counter++;
            }

            altDomains = altDomains.trim();

            // Html.fromHtml turns the anchors into URL spans; LinkMovementMethod is what makes
            // them respond to taps, and the accent colour is applied to the link text.
            this.altDomainsTextView.setText(Html.fromHtml(altDomains), TextView.BufferType.SPANNABLE);
            this.altDomainsTextView.setLinkTextColor(ContextCompat.getColor(this.context, R.color.colorAccent));
            this.altDomainsTextView.setMovementMethod(LinkMovementMethod.getInstance());
            TextUtils.stripUnderlines(altDomainsTextView);

            this.altDomainsWrapper.setVisibility(VISIBLE);
        }
    }
}
