/*
 * Shows one knowledge base entry as a row and opens its web screen on tap. The constructor binds
 * the views through ButterKnife. bind copies the title and description into the row and installs a
 * click listener that navigates through the activity's nav host, with the item as the argument.
 */
package cz.dalrodor.android.app.certmon.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.KnowledgeBaseAdapter;
import cz.dalrodor.android.app.certmon.bean.KnowledgeBaseItem;
import cz.dalrodor.android.app.certmon.ui.fragment.KnowledgeBaseFragmentDirections;

public class KnowledgeBaseItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title) TextView titleTextView;
    @BindView(R.id.tv_description) TextView descriptionTextView;
    @BindView(R.id.ll_item) LinearLayout linearLayout;

    Fragment fragment;
    Context context;
    KnowledgeBaseAdapter adapter;
    View itemView;

    public KnowledgeBaseItemViewHolder(Fragment fragment, KnowledgeBaseAdapter adapter, View itemView) {
        super(itemView);

        this.fragment = fragment;

        this.context = itemView.getContext();

        this.adapter = adapter;
        this.itemView = itemView;

        // Runs after the fields are assigned, so the three view fields are set before bind uses
        // them.
        ButterKnife.bind(this, itemView);
    }

    public void bind(final KnowledgeBaseItem item, final int position) {
        titleTextView.setText(item.title);
        descriptionTextView.setText(item.description);

        // Each bind replaces the listener, so a tap always opens the item from the latest bind.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KnowledgeBaseFragmentDirections.NavKnowledgeBaseWebFragment direction = KnowledgeBaseFragmentDirections.navKnowledgeBaseWebFragment(item);
                // The nav controller is found on the fragment's activity under nav_host_fragment
                // and receives the item through the generated direction.
                Navigation.findNavController(fragment.getActivity(), R.id.nav_host_fragment).navigate(direction);
            }
        });
    }
}
