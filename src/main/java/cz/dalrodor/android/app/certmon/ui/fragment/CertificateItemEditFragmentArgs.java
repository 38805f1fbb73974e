/*
 * Carries the edit screen's certificate item argument in a map under the key "item" and converts
 * it to and from a Bundle. fromBundle reads the key when present and otherwise stores null.
 * toBundle writes the item as a Parcelable or a Serializable, depending on which interface
 * CertificateItem implements. The Builder assembles instances, and equality and hashing go by the
 * item alone.
 */
package cz.dalrodor.android.app.certmon.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import cz.dalrodor.android.app.certmon.db.entity.CertificateItem;

import java.io.Serializable;
import java.util.HashMap;

public class CertificateItemEditFragmentArgs implements NavArgs {
    /**
     * "item" is the only key used. containsKey tells an absent key apart from a key explicitly set
     * to null.
     */
    private final HashMap arguments = new HashMap();

    private CertificateItemEditFragmentArgs() {
    }

    private CertificateItemEditFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static CertificateItemEditFragmentArgs fromBundle(Bundle bundle) {
        CertificateItemEditFragmentArgs __result = new CertificateItemEditFragmentArgs();
        // Gives the bundle this app's class loader so it can unmarshal a CertificateItem.
        bundle.setClassLoader(CertificateItemEditFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("item")) {
            CertificateItem item;
            // The check is on the class, not the value. If CertificateItem implements neither
            // interface, every bundle that contains the key throws.
            if (Parcelable.class.isAssignableFrom(CertificateItem.class) ||
                    Serializable.class.isAssignableFrom(CertificateItem.class)) {
                item = (CertificateItem) bundle.get("item");
            } else {
                throw new UnsupportedOperationException(CertificateItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("item", item);
        } else {
            // A missing key is stored as null, so afterwards getItem returns null and the key
            // counts as present.
            __result.arguments.put("item", null);
        }
        return __result;
    }

    @SuppressWarnings({"unchecked", "MissingSuperCall"})
    public CertificateItem getItem() {
        return (CertificateItem) arguments.get("item");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("item")) {
            CertificateItem item = (CertificateItem) arguments.get("item");
            // A null item always takes this branch, because casting null succeeds.
            if (Parcelable.class.isAssignableFrom(CertificateItem.class) || item == null) {
                __result.putParcelable("item", (Parcelable) Parcelable.class.cast(item));
            } else if (Serializable.class.isAssignableFrom(CertificateItem.class)) {
                __result.putSerializable("item", (Serializable) Serializable.class.cast(item));
            } else {
                throw new UnsupportedOperationException(CertificateItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // When no item was ever set, the key is still written, with a null value.
            __result.putSerializable("item", null);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CertificateItemEditFragmentArgs that = (CertificateItemEditFragmentArgs) object;
        // Two instances are equal only if both have, or both lack, the key and their items are
        // equal or both null.
        if (arguments.containsKey("item") != that.arguments.containsKey("item")) {
            return false;
        }
        if (getItem() != null ? !getItem().equals(that.getItem()) : that.getItem() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Only the item feeds the hash: 31 plus the item's hash, or 31 when the item is null.
        result = 31 * result + (getItem() != null ? getItem().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CertificateItemEditFragmentArgs{"
                + "item=" + getItem()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Copies the map, so later setItem calls do not change the original instance. The private
         * constructor also copies, so a built instance is likewise unaffected by later Builder
         * changes.
         */
        public Builder(CertificateItemEditFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public CertificateItemEditFragmentArgs build() {
            CertificateItemEditFragmentArgs result = new CertificateItemEditFragmentArgs(arguments);
            return result;
        }

        public Builder setItem(CertificateItem item) {
            this.arguments.put("item", item);
            return this;
        }

        @SuppressWarnings("unchecked")
        public CertificateItem getItem() {
            return (CertificateItem) arguments.get("item");
        }
    }
}
