/*
 * Extends RefreshHeader with one yes/no check that takes a negative-screen flag.
 */
package unnamed;

import androidx.annotation.RestrictTo;

public interface FlagChecker extends RefreshHeader {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean isAllowed(boolean isFromNegativeScreen);
}
