package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;

import com.iflytek.docs.model.Destination;

import java.util.ArrayList;

/**
 * Sets up navigation in a NavHostFragment with a fragment navigator that keeps the fragments it
 * leaves (hidden, not destroyed), so a tab keeps its state when the user comes back to it.
 */
public class NavigationSetup {

    /**
     * Main screen: the graph is built from AppConfigs.getDestinations(); the one marked asStarter
     * is the start destination.
     */
    public static void setup(Activity activity, FragmentManager fragmentManager, NavController navController,
                             int containerId) {
        NavigatorProvider provider = navController.getNavigatorProvider();
        KeepStateNavigator fragmentNavigator = new KeepStateNavigator(activity, fragmentManager, containerId);
        provider.addNavigator(fragmentNavigator);
        ActivityNavigator activityNavigator = provider.getNavigator(ActivityNavigator.class);
        NavGraph graph = new NavGraph(new NavGraphNavigator(provider));
        for (Destination destination : AppConfigs.getDestinations().values()) {
            if (destination.isFragment) {
                FragmentNavigator.Destination dest = fragmentNavigator.createDestination();
                dest.setId(destination.id);
                dest.setClassName(destination.className);
                dest.addDeepLink(destination.pageUrl);
                graph.addDestination(dest);
            } else {
                ActivityNavigator.Destination dest = activityNavigator.createDestination();
                dest.setId(destination.id);
                dest.setComponentName(new android.content.ComponentName(activity.getPackageName(),
                        destination.className));
                dest.addDeepLink(destination.pageUrl);
                graph.addDestination(dest);
            }
            if (destination.asStarter) {
                graph.setStartDestination(destination.id);
            }
        }
        navController.setGraph(graph);
    }

    /**
     * Screen with a navigation resource: the keep-state navigator, then the given graph.
     */
    public static void setup(Activity activity, FragmentManager fragmentManager, NavController navController,
                             int containerId, int navGraphId) {
        navController.getNavigatorProvider()
                .addNavigator(new KeepStateNavigator(activity, fragmentManager, containerId));
        navController.setGraph(navGraphId);
    }

    public static void a(Activity activity, FragmentManager fragmentManager, NavController navController,
                         int containerId, int navGraphId) {
        setup(activity, fragmentManager, navController, containerId, navGraphId);
    }

    /**
     * Registered under the name "fragment", so graphs use it for every fragment destination.
     * Shows an existing fragment of the destination instead of creating a new one; keeps its own
     * back stack of destination ids.
     */
    @Navigator.Name("fragment")
    public static class KeepStateNavigator extends FragmentNavigator {
        private static final String KEY_STACK = "keep_state_stack";

        private final Context context;
        private final FragmentManager fragmentManager;
        private final int containerId;
        private ArrayList<Integer> backStack = new ArrayList<>();

        public KeepStateNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
            super(context, manager, containerId);
            this.context = context;
            this.fragmentManager = manager;
            this.containerId = containerId;
        }

        @Nullable
        @Override
        public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                       @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
            if (fragmentManager.isStateSaved()) {
                return null;
            }
            int id = destination.getId();
            boolean sameTop = !backStack.isEmpty() && backStack.get(backStack.size() - 1) == id;
            if (sameTop) {
                return null;
            }
            String tag = String.valueOf(id);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment current = fragmentManager.getPrimaryNavigationFragment();
            if (current != null) {
                transaction.hide(current);
            }
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment == null) {
                String className = destination.getClassName();
                if (className.charAt(0) == '.') {
                    className = context.getPackageName() + className;
                }
                fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), className);
                fragment.setArguments(args);
                transaction.add(containerId, fragment, tag);
            } else {
                transaction.show(fragment);
            }
            transaction.setPrimaryNavigationFragment(fragment);
            transaction.setReorderingAllowed(true);
            transaction.commit();
            backStack.add(id);
            return destination;
        }

        @Override
        public boolean popBackStack() {
            if (backStack.size() <= 1 || fragmentManager.isStateSaved()) {
                return false;
            }
            Integer top = backStack.remove(backStack.size() - 1);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment leaving = fragmentManager.findFragmentByTag(String.valueOf(top));
            if (leaving != null) {
                // A destination still lower in the stack keeps its fragment.
                if (backStack.contains(top)) {
                    transaction.hide(leaving);
                } else {
                    transaction.remove(leaving);
                }
            }
            Fragment previous = fragmentManager.findFragmentByTag(String.valueOf(backStack.get(backStack.size() - 1)));
            if (previous != null) {
                transaction.show(previous);
                transaction.setPrimaryNavigationFragment(previous);
            }
            transaction.setReorderingAllowed(true);
            transaction.commit();
            return true;
        }

        @Nullable
        @Override
        public Bundle onSaveState() {
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList(KEY_STACK, backStack);
            return bundle;
        }

        @Override
        public void onRestoreState(@Nullable Bundle savedState) {
            if (savedState != null && savedState.getIntegerArrayList(KEY_STACK) != null) {
                backStack = savedState.getIntegerArrayList(KEY_STACK);
            }
        }
    }
}
