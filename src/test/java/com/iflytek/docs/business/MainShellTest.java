package com.iflytek.docs.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.iflytek.docs.App;
import com.iflytek.docs.R;
import com.iflytek.docs.view.AppBottomBar;
import com.iflytek.docs.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.DocsServer;
import unnamed.SpStore;

/** Job A8: the main shell opens on its tabs for a signed-in user. */
public class MainShellTest extends AppTestBase {

    private static String currentClass(NavHostFragment host) {
        return ((FragmentNavigator.Destination) host.getNavController().getCurrentDestination()).getClassName();
    }

    @Test
    public void mainOpensWithItsTabs() {
        SpStore.getDefault().putBoolean("PRIVACY_ALREADY_AGREE", true);
        App.initSdk(RuntimeEnvironment.getApplication());
        DocsServer.Account account = server.addAccount("13800000009", "secret1", "Dee");
        signIn(account);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().getFragments().get(0);
        AppBottomBar bar = main.findViewById(R.id.nav_view);
        assertEquals(4, bar.getMenu().size());
        assertEquals("com.iflytek.docs.business.desktop.DesktopFragment", currentClass(host));

        bar.setSelectedItemId(bar.getMenu().getItem(1).getItemId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("com.iflytek.docs.business.space.SpaceMainFragment2", currentClass(host));
    }
}
