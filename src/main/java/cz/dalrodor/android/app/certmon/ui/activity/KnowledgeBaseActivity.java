/*
 * Shows a static knowledge base screen inside the shared toolbar. onCreate sets the toolbar as
 * action bar with an up arrow, hides the home icon, sets the title and makes the arrow act as
 * back.
 */
package cz.dalrodor.android.app.certmon.ui.activity;

import android.os.Bundle;
import android.view.View;

import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.di.GeneralActivity;

public class KnowledgeBaseActivity extends GeneralActivity {

    public static final String TAG = KnowledgeBaseActivity.class.getSimpleName();

    @Override
    protected int layoutRes() {
        return R.layout.activity_knowledge_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle(R.string.menu_knowledge_base);

        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
