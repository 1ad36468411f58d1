/*
 * A titled group of subcategories with an expanded flag, collapsed by default.
 */
package com.fenrevio.shonan.model.contents

data class MainCategory(
    val title : String,
    val categoryList : List<SubCategory>,
    var expanded: Boolean = false
)
