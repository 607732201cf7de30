package unnamed;

/**
 * Start-up step of App.initSdk that builds the HTTP client and Retrofit before any request.
 */
public class StartupTask {

    public static void run() {
        NetworkInitializer.initNetwork();
    }
}
