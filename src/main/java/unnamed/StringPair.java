/*
 * Mutable pair of strings whose two fields are annotated non-null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class StringPair {
    @NonNull
    public String key;
    @NonNull
    public String value;
}
