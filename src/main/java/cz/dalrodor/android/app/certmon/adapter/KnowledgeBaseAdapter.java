package cz.dalrodor.android.app.certmon.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.viewholder.KnowledgeBaseItemViewHolder;
import cz.dalrodor.android.app.certmon.bean.KnowledgeBaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the knowledge base entries. They come from the string arrays knowledge_base_titles,
 * knowledge_base_descriptions and knowledge_base_urls, read once in the constructor; entry i is
 * made of the i-th element of each array, so the arrays must have the same order and length.
 */
public class KnowledgeBaseAdapter extends RecyclerView.Adapter<KnowledgeBaseItemViewHolder> {

    private final List<KnowledgeBaseItem> items = new ArrayList<>();
    public Fragment fragment;

    /**
     * The fragment must be attached, since its resources are read here.
     */
    public KnowledgeBaseAdapter(Fragment fragment) {
        super();
        this.fragment = fragment;

        Resources resources = fragment.getResources();
        String[] titles = resources.getStringArray(R.array.knowledge_base_titles);
        String[] descriptions = resources.getStringArray(R.array.knowledge_base_descriptions);
        String[] urls = resources.getStringArray(R.array.knowledge_base_urls);

        for (int i = 0; i < titles.length; i++) {
            KnowledgeBaseItem item = new KnowledgeBaseItem();
            item.title = titles[i];
            item.description = descriptions[i];
            item.url = urls[i];
            items.add(item);
        }
    }

    @NonNull
    @Override
    public KnowledgeBaseItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_knowledge_base_item, parent, false);
        return new KnowledgeBaseItemViewHolder(fragment, this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull KnowledgeBaseItemViewHolder holder, int position) {
        final KnowledgeBaseItem item = items.get(position);
        holder.bind(item, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
