/*
 * Holds a titled group of shops with a mutable expanded flag that starts false.
 */
package com.fenrevio.shonan.model.contents

class FavoriteFloor : ApiResponseBaseModel() {

    var expanded = false

    var title = ""
    var shopModelList : List<ShopModel> = emptyList()

}
