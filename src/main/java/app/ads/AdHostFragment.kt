/*
 * Empty Fragment subclass with no behaviour of its own.
 */
package app.ads

import androidx.fragment.app.Fragment

class AdHostFragment : Fragment()
