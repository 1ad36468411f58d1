/*
 * Holds the shop list of a response, empty by default.
 */
package com.fenrevio.shonan.model.contents

class FavoriteShopListModel : ApiResponseBaseModel() {

    var shop : List<ShopModel> = emptyList()
}
