/*
 * Turns a fragment container into a stream of the fragment it currently holds, emitting once at
 * subscription and again after each back-stack change until disposal removes the listener.
 */
package com.prineno.rx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorlano.daggie.optional.Optional
import com.lorlano.daggie.optional.toOptional
import io.reactivex.Observable

fun FragmentManager.activeFragment(containerId: Int): Observable<Optional<Fragment>> {
    // The lookup keeps the found fragment only while it is still in the manager's fragments list,
    // otherwise emitting an empty Optional.
    return Observable.create<Optional<Fragment>> { emitter ->
        val currentFragment = {
            findFragmentById(containerId)
                ?.takeIf(fragments::contains)
        }
        val listener = FragmentManager.OnBackStackChangedListener {
            emitter.onNext(currentFragment().toOptional())
        }
        addOnBackStackChangedListener(listener)
        emitter.onNext(currentFragment().toOptional())
        emitter.setCancellable {
            removeOnBackStackChangedListener(listener)
        }
    }
}
