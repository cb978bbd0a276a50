package com.prineno

import androidx.fragment.app.Fragment

/**
 * A fragment that does nothing
 */
class NoFragment : Fragment()
