package unnamed;

import android.app.Application;
import android.content.Context;

public class AppInitializer {
    public static void attachContext(Context context) {
	}
    public static void initApplication(Application application) {
	}
}
