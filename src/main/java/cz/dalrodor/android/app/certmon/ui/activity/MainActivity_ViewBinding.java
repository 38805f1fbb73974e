/*
 * Binds MainActivity's view fields by looking up each id in a root view, after the superclass
 * constructor binds the inherited fields, and clears them again in unbind. Every lookup is
 * required: a missing id or a view of the wrong type fails at bind time with a message naming the
 * field.
 */
package cz.dalrodor.android.app.certmon.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.di.GeneralActivity_ViewBinding;
import cz.dalrodor.android.app.certmon.ui.view.chart.FitChart;

public class MainActivity_ViewBinding extends GeneralActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root the window's decor view is searched, so the content layout must
    // already be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // chartWrapper is declared as a plain View, so no type check is made for it.
    target.chartWrapper = Utils.findRequiredView(source, R.id.chart_wrapper, "field 'chartWrapper'");
    target.chipsWrapper = Utils.findRequiredViewAsType(source, R.id.chips_wrapper, "field 'chipsWrapper'", ViewGroup.class);
    target.chartOverview = Utils.findRequiredViewAsType(source, R.id.chart_overview, "field 'chartOverview'", FitChart.class);
    target.certificatesCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_certificates_count, "field 'certificatesCountTextView'", TextView.class);
    target.certificatesCountTextTextView = Utils.findRequiredViewAsType(source, R.id.tv_certificates_count_text, "field 'certificatesCountTextTextView'", TextView.class);
    target.folderWrapper = Utils.findRequiredViewAsType(source, R.id.ll_folder_header, "field 'folderWrapper'", ViewGroup.class);
    target.folderCaptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_caption, "field 'folderCaptionTextView'", TextView.class);
    target.folderDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'folderDescriptionTextView'", TextView.class);
    target.offlineBoxWrapper = Utils.findRequiredViewAsType(source, R.id.ll_offline_wrapper, "field 'offlineBoxWrapper'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chartWrapper = null;
    target.chipsWrapper = null;
    target.chartOverview = null;
    target.certificatesCountTextView = null;
    target.certificatesCountTextTextView = null;
    target.folderWrapper = null;
    target.folderCaptionTextView = null;
    target.folderDescriptionTextView = null;
    target.offlineBoxWrapper = null;

    // Inherited fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
