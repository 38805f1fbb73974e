package cz.dalrodor.android.app.certmon.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cz.dalrodor.android.app.certmon.R;

/**
 * Binds the list by id. A missing view, or one of the wrong type, throws when binding.
 */
public class KnowledgeBaseFragment_ViewBinding implements Unbinder {
  private KnowledgeBaseFragment target;

  public KnowledgeBaseFragment_ViewBinding(KnowledgeBaseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KnowledgeBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
