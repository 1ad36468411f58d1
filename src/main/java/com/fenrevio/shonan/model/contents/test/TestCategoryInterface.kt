/*
 * Empty marker type for items in a Favorite's list; TestModel implements it.
 */
package com.fenrevio.shonan.model.contents.test

interface TestCategoryInterface {

}
