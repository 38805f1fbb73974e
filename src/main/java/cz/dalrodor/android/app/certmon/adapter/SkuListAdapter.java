/*
 * Feeds SKU rows to a RecyclerView. The constructor wires three LiveData observers on the given
 * lifecycle owner: the SKU list from SkuVM, plus the purchase list and network status of the
 * PurchaseInfoWrapperVM taken from the application component. The adapter's methods then inflate
 * viewholder_sku rows and pass each SkuDetails with its position to SkuViewHolder.bind.
 */
package cz.dalrodor.android.app.certmon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.adapter.viewholder.SkuViewHolder;
import cz.dalrodor.android.app.certmon.viewmodel.PurchaseInfoWrapperVM;
import cz.dalrodor.android.app.certmon.viewmodel.SkuVM;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows subscription SKUs from model.liveItems. Each emission replaces the whole list. The rows
 * read the purchase state and the network status while binding, so they are bound again whenever
 * either of them changes.
 */
public class SkuListAdapter extends RecyclerView.Adapter<SkuViewHolder> {

    /**
     * Adapter-owned copy of the latest emission; it is final, so each emission is copied in rather
     * than swapped.
     */
    private final List<SkuDetails> items = new ArrayList<>();
    public Fragment fragment;
    public SkuVM model;

    public SkuListAdapter(Fragment fragment, RecyclerView recyclerView, LifecycleOwner lifecycleOwner, SkuVM model) {
        super();
        this.fragment = fragment;
        this.model = model;

        // Observers are bound to lifecycleOwner, so LiveData stops delivering once that owner is
        // destroyed.
        model.liveItems.observe(lifecycleOwner, skuDetails -> {
            items.clear();
            items.addAll(skuDetails);
            // The whole list may change size or order, so every row is rebound rather than
            // tracking single changes.
            notifyDataSetChanged();
        });

        PurchaseInfoWrapperVM purchaseInfoWrapperVM = CertificateMonitorApplication.componentApplication().purchaseInfoVmHolder().purchaseInfoWrapperVM;
        // The emitted values are ignored here; they only trigger a rebind, and the rows read the
        // current state themselves.
        purchaseInfoWrapperVM.liveItems.observe(lifecycleOwner, purchaseInfoWrappers -> notifyDataSetChanged());
        purchaseInfoWrapperVM.liveWifiStatus.observe(lifecycleOwner, connection -> notifyDataSetChanged());
    }

    @NonNull
    @Override
    public SkuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_sku, parent, false);
        // The holder gets the fragment and this adapter, so a row can reach the screen and its
        // adapter.
        return new SkuViewHolder(fragment, this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull SkuViewHolder holder, int position) {
        final SkuDetails item = items.get(position);
        holder.bind(item, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
