/*
 * Small extension helpers: short toasts from a Fragment or a Context, starting an Activity by its
 * reified type with an optional Int extra, binding a ViewPager2 to a fixed fragment list, Gson
 * parsing into a reified type, and a null-safe non-empty check.
 */
package com.bravalin.insaitlib.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson

/**
 * requireContext throws if the fragment is not attached.
 */
fun Fragment.toast(content: String) {
    showToast(requireContext(), content)
}

fun Context.toast(content: String) {
    showToast(this, content)
}

private fun showToast(context: Context, content: String) {
    Toast.makeText(context, content, Toast.LENGTH_SHORT).show()
}

inline fun <reified T: Activity> Fragment.startActivity() {
    requireActivity().startActivity(Intent(requireActivity(), T::class.java))
}

inline fun <reified T: Activity> Activity.startActivity() {
    startActivity(Intent(this, T::class.java))
}

inline fun <reified T: Activity> Activity.startActivity(pair: Pair<String, Int>){
    startActivity(Intent(this, T::class.java).also { it.putExtra(pair.first,pair.second) })
}


/**
 * The adapter reads the given list on each call, and the same pager is returned for chaining.
 */
fun ViewPager2.init(
    activity: FragmentActivity,
    fragments: ArrayList<Fragment>,
    isUserInputEnabled: Boolean = true
): ViewPager2 {
    this.isUserInputEnabled = isUserInputEnabled
    this.adapter = object : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int) = fragments[position]

        override fun getItemCount() = fragments.size
    }
    return this
}

/**
 * A new Gson is made for each call, and because T::class.java drops type arguments, a generic T
 * such as a List is parsed without its element type.
 */
inline fun <reified T : Any> String.fromJson(): T {
    val gson = Gson()
    return gson.fromJson(this, T::class.java)
}

/**
 * Returns false for null and for a zero-length sequence, so a string of spaces returns true.
 */
fun CharSequence?.notEmpty(): Boolean {
    this?.let {
        if (it.length > 0) {
            return true
        }
        return false
    }
    return false
}
