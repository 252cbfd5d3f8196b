package android.databinding;

/**
 * The component interface that the data-binding compiler writes for a module. This module has no
 * binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
