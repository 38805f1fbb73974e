/*
 * Robolectric tests for the folder list on the home screen and for the folder create, edit, open
 * and delete flows. Folders and certificates are stored through AppLauncher before or after
 * launch. The tests then read row texts from the current screen's RecyclerView, the navigation
 * destination, and raw SQL results from the app database. rowTexts gives null for positions
 * without a bound row, so waitFor comparisons on captions or titles hold only once every row is
 * laid out.
 */
package cz.dalrodor.android.app.certmon.ui;

import static cz.dalrodor.android.app.certmon.AppLauncher.destination;
import static cz.dalrodor.android.app.certmon.AppLauncher.drag;
import static cz.dalrodor.android.app.certmon.AppLauncher.find;
import static cz.dalrodor.android.app.certmon.AppLauncher.idle;
import static cz.dalrodor.android.app.certmon.AppLauncher.inBackground;
import static cz.dalrodor.android.app.certmon.AppLauncher.launch;
import static cz.dalrodor.android.app.certmon.AppLauncher.open;
import static cz.dalrodor.android.app.certmon.AppLauncher.popup;
import static cz.dalrodor.android.app.certmon.AppLauncher.row;
import static cz.dalrodor.android.app.certmon.AppLauncher.screen;
import static cz.dalrodor.android.app.certmon.AppLauncher.storeCertificate;
import static cz.dalrodor.android.app.certmon.AppLauncher.storeFolder;
import static cz.dalrodor.android.app.certmon.AppLauncher.text;
import static cz.dalrodor.android.app.certmon.AppLauncher.textsSet;
import static cz.dalrodor.android.app.certmon.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import cz.dalrodor.android.app.certmon.CertificateMonitorApplication;
import cz.dalrodor.android.app.certmon.R;
import cz.dalrodor.android.app.certmon.db.entity.CertificateFolder;
import cz.dalrodor.android.app.certmon.db.enums.CertificateStatus;
import cz.dalrodor.android.app.certmon.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The class runs on a tall screen so the few rows most tests create are all bound and readable at
 * once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class FolderTest {

    @Test
    public void homeListsFoldersInTheirOrder() {
        MainActivity main = launch();
        // The third argument sets the order: Banks (1), Shops (2), Mail (3), as checked below.
        CertificateFolder shops = storeFolder("Shops", "Online", 2);
        storeFolder("Banks", null, 1);
        storeFolder("Mail", null, 3);
        storeCertificate(shops, "shop-a.test", CertificateStatus.VALID);
        storeCertificate(shops, "shop-b.test", CertificateStatus.VALID);

        waitFor(() -> captions(main).equals(Arrays.asList("Banks", "Shops", "Mail")));
        assertEquals(View.GONE, main.findViewById(R.id.rl_empty_info).getVisibility());
        // Row 1 is Shops, which holds the two certificates stored above.
        waitFor(() -> text(row(main, 1), R.id.tv_certificates_count).equals("2 certificates"));
        assertEquals("Online", text(row(main, 1), R.id.tv_description));
        // Banks has no description, so its description line is hidden.
        assertEquals(View.GONE, row(main, 0).findViewById(R.id.tv_description).getVisibility());
    }

    @Test
    public void createFolderFromEmptyViewAndFromHomeMenu() {
        MainActivity main = launch();
        // With no folders the home screen shows the empty view, whose button opens the new-folder
        // form with save disabled.
        main.findViewById(R.id.button_create_folder).performClick();
        idle();
        assertEquals(R.id.nav_certificate_folder_new_fragment, destination(main));
        MenuItem save = toolbarItem(main, R.id.action_post_certificate_folder);
        assertFalse(save.isEnabled());

        EditText caption = main.findViewById(R.id.it_caption);
        // The caption is typed and then cleared, so it is empty after an edit, and the form shows
        // the required-field error with save still off.
        caption.setText("Shops");
        caption.setText("");
        idle();
        assertEquals(main.getString(R.string.text_error_required_field),
                ((TextInputLayout) main.findViewById(R.id.il_caption)).getError());
        assertFalse(save.isEnabled());
        caption.setText("Shops");
        idle();
        assertTrue(save.isEnabled());
        shadowOf(main).clickMenuItem(R.id.action_post_certificate_folder);
        waitFor(() -> destination(main) == R.id.nav_home);
        waitFor(() -> captions(main).equals(Arrays.asList("Shops")));
        // A folder without certificates shows "No certificates" as its count.
        assertEquals("No certificates", text(row(main, 0), R.id.tv_certificates_count));

        shadowOf(main).clickMenuItem(R.id.action_add_certificate_folder);
        idle();
        ((EditText) main.findViewById(R.id.it_caption)).setText("Banks");
        idle();
        shadowOf(main).clickMenuItem(R.id.action_post_certificate_folder);
        waitFor(() -> captions(main).equals(Arrays.asList("Shops", "Banks")));
        // The second folder is stored after Shops in sequence order, matching the order shown.
        assertEquals(Arrays.asList("Shops", "Banks"), stored("SELECT caption FROM certificate_folder ORDER BY sequence"));
    }

    @Test
    public void editFolderFromRowPopupAndFromFolderMenu() {
        storeFolder("Shops", null, 1);
        MainActivity main = launch();
        waitFor(() -> captions(main).equals(Arrays.asList("Shops")));

        // Editing from the row popup returns to the home list after saving.
        popup(main, 0, R.id.action_edit_certificate_folder);
        assertEquals(R.id.nav_certificate_folder_edit_fragment, destination(main));
        EditText caption = main.findViewById(R.id.it_caption);
        assertEquals("Shops", caption.getText().toString());
        caption.setText("Stores");
        idle();
        shadowOf(main).clickMenuItem(R.id.action_post_certificate_folder);
        waitFor(() -> destination(main) == R.id.nav_home);
        waitFor(() -> captions(main).equals(Arrays.asList("Stores")));

        open(main, 0);
        shadowOf(main).clickMenuItem(R.id.action_edit_certificate_folder);
        idle();
        assertEquals(R.id.nav_certificate_folder_edit_fragment, destination(main));
        ((EditText) main.findViewById(R.id.it_description)).setText("Online");
        idle();
        shadowOf(main).clickMenuItem(R.id.action_post_certificate_folder);
        // Editing from the folder's own menu returns to the folder detail, whose header shows the
        // new description.
        waitFor(() -> destination(main) == R.id.nav_certificate_folder_detail_fragment);
        waitFor(() -> text(main.findViewById(R.id.ll_folder_header), R.id.tv_description).equals("Online"));
        assertEquals(Arrays.asList("Stores|Online"), stored("SELECT caption || '|' || description FROM certificate_folder"));
    }

    @Test
    public void openFolderListsItsCertificatesAndHeader() {
        CertificateFolder shops = storeFolder("Shops", "Online shops", 1);
        CertificateFolder mail = storeFolder("Mail", null, 2);
        storeCertificate(shops, "shop-a.test", CertificateStatus.VALID);
        storeCertificate(mail, "mail.test", CertificateStatus.VALID);
        storeCertificate(shops, "shop-b.test", CertificateStatus.EXPIRED);
        MainActivity main = launch();
        waitFor(() -> captions(main).equals(Arrays.asList("Shops", "Mail")));
        // The folder header view belongs to the activity and is hidden on the home list.
        View header = main.findViewById(R.id.ll_folder_header);
        assertEquals(View.GONE, header.getVisibility());

        open(main, 0);
        assertEquals(R.id.nav_certificate_folder_detail_fragment, destination(main));
        // Only the opened folder's certificates are listed, Mail's certificate is left out.
        waitFor(() -> titles(main).equals(Arrays.asList("shop-a.test", "shop-b.test")));
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("Shops", text(header, R.id.tv_caption));
        assertEquals("Online shops", text(header, R.id.tv_description));
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_description).getVisibility());

        main.onBackPressed();
        idle();
        assertEquals(View.GONE, header.getVisibility());
        // Back shows the home list again; the test waits for both rows before opening the second
        // one.
        waitFor(() -> captions(main).size() == 2);
        open(main, 1);
        waitFor(() -> titles(main).equals(Arrays.asList("mail.test")));
        assertEquals("Mail", text(header, R.id.tv_caption));
        // Mail has no description, so the header hides its description line.
        assertEquals(View.GONE, header.findViewById(R.id.tv_description).getVisibility());
    }

    @Test
    public void deleteFolderFromRowPopupAndFromFolderMenuAfterConfirmation() {
        CertificateFolder shops = storeFolder("Shops", null, 1);
        CertificateFolder mail = storeFolder("Mail", null, 2);
        storeCertificate(shops, "shop.test", CertificateStatus.VALID);
        storeCertificate(mail, "mail.test", CertificateStatus.VALID);
        MainActivity main = launch();
        waitFor(() -> captions(main).equals(Arrays.asList("Shops", "Mail")));

        popup(main, 0, R.id.action_delete);
        confirm(main);
        waitFor(() -> captions(main).equals(Arrays.asList("Mail")));
        // Deleting a folder also removes its certificate rows and their certificate data rows,
        // leaving only Mail's.
        assertEquals(Arrays.asList("mail.test"), stored("SELECT url_data_host FROM certificate_item"));
        assertEquals(Arrays.asList("mail.test"), stored("SELECT rdn_common_name FROM certificate_item_data"));

        open(main, 0);
        shadowOf(main).clickMenuItem(R.id.action_delete_certificate_folder);
        confirm(main);
        waitFor(() -> destination(main) == R.id.nav_home);
        waitFor(() -> main.findViewById(R.id.rl_empty_info).getVisibility() == View.VISIBLE);
        // After the last folder is deleted, all three tables are empty and the home list shows its
        // empty view.
        assertEquals(Arrays.asList("0|0|0"), stored("SELECT (SELECT count(*) FROM certificate_folder) || '|' || "
                + "(SELECT count(*) FROM certificate_item) || '|' || (SELECT count(*) FROM certificate_item_data)"));
    }

    @Test
    public void deleteSeveralFoldersSelectedByLongPress() {
        storeFolder("Shops", null, 1);
        storeFolder("Banks", null, 2);
        storeFolder("Mail", null, 3);
        MainActivity main = launch();
        waitFor(() -> captions(main).equals(Arrays.asList("Shops", "Banks", "Mail")));

        // A long press starts selection with the count "1" in the action bar. A tap then adds row
        // 2 for "2". Tapping row 1 twice selects and deselects it, so the count stays "2" and no
        // folder opens.
        row(main, 0).findViewById(R.id.ll_parent).performLongClick();
        idle();
        ActionBarContextView actionMode = main.findViewById(androidx.appcompat.R.id.action_mode_bar);
        assertEquals("1", actionMode.getTitle().toString());
        open(main, 2);
        assertEquals("2", actionMode.getTitle().toString());
        open(main, 1);
        open(main, 1);
        assertEquals("2", actionMode.getTitle().toString());
        assertEquals(R.id.nav_home, destination(main));

        find(actionMode, v -> v instanceof ActionMenuItemView
                && ((ActionMenuItemView) v).getItemData().getItemId() == R.id.action_delete).performClick();
        confirm(main);
        waitFor(() -> captions(main).equals(Arrays.asList("Banks")));
        // Deleting ends the selection, and Banks, the only folder left, is renumbered to sequence
        // 1.
        assertFalse(actionMode.isShown());
        waitFor(() -> stored("SELECT caption || sequence FROM certificate_folder").equals(Arrays.asList("Banks1")));
    }

    @Test
    public void dragHandleReordersFoldersAndTheOrderStaysAfterRestart() {
        storeFolder("Shops", null, 1);
        storeFolder("Banks", null, 2);
        storeFolder("Mail", null, 3);
        MainActivity main = launch();
        waitFor(() -> captions(main).equals(Arrays.asList("Shops", "Banks", "Mail")));

        // Dragging row 0 (Shops) to position 2 stores Banks, Mail, Shops. A second launch shows
        // the same order read back from the database.
        drag(main, 0, 2);
        waitFor(() -> stored("SELECT caption FROM certificate_folder ORDER BY sequence")
                .equals(Arrays.asList("Banks", "Mail", "Shops")));
        MainActivity again = launch();
        waitFor(() -> captions(again).equals(Arrays.asList("Banks", "Mail", "Shops")));
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp") // a small phone: the list scrolls and its rows are reused
    public void scrolledRowsShowTheCountOfTheirOwnFolder() {
        CertificateFolder shops = storeFolder("Shops", null, 1);
        storeCertificate(shops, "shop-a.test", CertificateStatus.VALID);
        storeCertificate(shops, "shop-b.test", CertificateStatus.VALID);
        // Folders 2 to 11 take sequences 2 to 11, and Last is 12 at adapter position 11, so the
        // list must scroll on this short screen.
        for (int i = 2; i < 12; i++) storeFolder("Folder " + i, null, i);
        CertificateFolder last = storeFolder("Last", null, 12);
        MainActivity main = launch();
        waitFor(() -> text(row(main, 0), R.id.tv_certificates_count).equals("2 certificates"));
        for (int i = 1; i <= 11; i++) row(main, i); // a row at a time: the first rows are reused below

        // The counts of the laid-out rows are captured after scrolling, before Last gets its
        // certificate.
        List<String> shown = textsSet(main, R.id.tv_certificates_count);
        storeCertificate(last, "last.test", CertificateStatus.VALID);
        waitFor(() -> text(row(main, 11), R.id.tv_certificates_count).equals("1 certificate"));
        // No reused row may still show the "2 certificates" count from Shops. The captured list is
        // given as the failure message.
        assertFalse(shown.toString(), shown.contains("2 certificates"));
    }

    private static RecyclerView list(MainActivity main) {
        return screen(main).getView().findViewById(R.id.list);
    }

    /** Texts of the given view in the rows of the current screen's list, in adapter order. */
    private static List<String> rowTexts(MainActivity main, int id) {
        List<String> texts = new ArrayList<>();
        // Returns an empty list while no screen or list exists yet, so waitFor can poll this
        // before the screen is ready.
        if (screen(main) == null || screen(main).getView() == null) return texts;
        RecyclerView list = list(main);
        if (list == null) return texts;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Positions without a bound view holder give null, so the list length always equals
            // the adapter's item count.
            texts.add(holder == null ? null : text(holder.itemView, id));
        }
        return texts;
    }

    static List<String> captions(MainActivity main) {
        return rowTexts(main, R.id.tv_caption);
    }

    static List<String> titles(MainActivity main) {
        return rowTexts(main, R.id.tv_title);
    }

    private static MenuItem toolbarItem(MainActivity main, int id) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /**
     * Checks that the dialog shows the folder-delete message before clicking its positive button.
     * This holds for both single and multiple deletion.
     */
    private static void confirm(MainActivity main) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dialog_text_delete_folder),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Rows of a query on the app's database, each row's first column as text. */
    private static List<String> stored(String sql) {
        // Runs the query through AppLauncher.inBackground. The cursor is closed by
        // try-with-resources and each row's first column is read with getString.
        return inBackground(() -> {
            List<String> rows = new ArrayList<>();
            try (Cursor cursor = CertificateMonitorApplication.componentApplication().appDatabase()
                    .getOpenHelper().getReadableDatabase().query(sql)) {
                while (cursor.moveToNext()) rows.add(cursor.getString(0));
            }
            return rows;
        });
    }
}
