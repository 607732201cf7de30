package unnamed;

/**
 * Marks the app's ViewModels (BaseViewModel and its subclasses).
 */
public interface ViewModelContract {
}
