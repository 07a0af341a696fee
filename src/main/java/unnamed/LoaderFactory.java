/*
 * Factory contract that builds a FlagChecker from a Context and a LoaderConfig.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface LoaderFactory {
    @NonNull FlagChecker create(@NonNull Context context, @NonNull LoaderConfig config);
}
