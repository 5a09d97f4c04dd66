// Stand-in for the swipe-reveal-layout library, which no registry here serves: a small working replacement written from this app's callers.
package com.chauthai.swipereveallayout

/**
 * Keeps each row's open or closed state by the id it was bound with, so the state follows the item
 * when views are recycled; with open-only-one, opening a row closes the others.
 */
class ViewBinderHelper {

    private var openOnlyOne = false
    private val openIds = HashSet<String>()
    private val layouts = HashMap<String, SwipeRevealLayout>()

    fun setOpenOnlyOne(openOnlyOne: Boolean) {
        this.openOnlyOne = openOnlyOne
    }

    fun bind(layout: SwipeRevealLayout, id: String) {
        layouts.values.remove(layout)
        layouts[id] = layout
        layout.onOpenChanged = { opened ->
            if (!opened) {
                openIds.remove(id)
            } else {
                if (openOnlyOne) layouts.filterKeys { it != id }.values.forEach { it.close(true) }
                openIds.add(id)
            }
        }
        if (id in openIds) layout.open(false) else layout.close(false)
    }
}
