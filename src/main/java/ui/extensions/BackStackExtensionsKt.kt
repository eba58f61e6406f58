package ui.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Shorter version of [putBackStackData]
 */
fun <T> Fragment.setBackStackData(key: String, value: T)
        = putBackStackData(key, value, true)

/**
 * This method add **value** to the previous back stack entry saved state.
 *
 * This method is used in pair with it's companion method [getBackStackData] on
 * a passive fragment and, when [popBack] is set, after calling this method it'll navigate back
 */
fun <T> Fragment.putBackStackData(key: String, value: T, popBack: Boolean) {
    // The value is written to the previous entry's handle so the fragment beneath receives it when
    // it becomes current again. With no previous entry, nothing is stored.
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
    if (popBack) {
        // Popping runs after the value is stored, so the receiving fragment finds it as soon as it
        // resumes.
        findNavController().popBackStack()
    }
}

/**
 * This method is the companion of [putBackStackData] and it receives the
 * value set by it and updates it any change happens.
 *
 * value will be observed from **viewLifecycleOwner** and, when [consume] is set,
 * after each use it will remove the value from the current back stack entry.
 */
fun <T> Fragment.getBackStackData(key: String,
                                  consume: Boolean = true,
                                  result: (T) -> Unit) {
     // Observing through viewLifecycleOwner stops delivery once the view is destroyed. If there is
     // no current entry, nothing is observed.
     findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Any>(key)?.observe(viewLifecycleOwner) {
         // The value arrives untyped; the cast to T happens inside invokeAndConsume.
         invokeAndConsume(result, consume, this, key, it)
    }
}

/**
 * Passes the observed value to [result] and, when [consume] is set, removes it
 * from the current back stack entry saved state.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> invokeAndConsume(result: (T) -> Unit, consume: Boolean,
                                 fragment: Fragment, key: String, value: Any?) {
    // The cast to T is unchecked here, so a value of the wrong type only fails where the caller
    // uses it.
    result.invoke(value as T)
    if (consume) {
        // Removing the key keeps the same result from being delivered again when the view is
        // recreated.
        fragment.findNavController().currentBackStackEntry?.savedStateHandle?.remove<Any>(key)
    }
}
