package cz.dalrodor.android.app.certmon.bus;

/**
 * Result of a runtime permission request, forwarded from the activity to its dialogs.
 */
public class RequestPermissionResult {
    public int requestCode;
    public String[] permissions;
    public int[] grantResults;

    /**
     * Keeps the arrays as passed by the activity; they are not copied.
     */
    public RequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

}
