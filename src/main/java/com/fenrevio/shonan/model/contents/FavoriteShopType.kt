/*
 * Maps each shop-listing type to how it folds: FIRST_LETTER and FLOOR fold as SINGLE, CATEGORY as
 * GROUP.
 */
package com.fenrevio.shonan.model.contents

enum class FavoriteShopType {

    FIRST_LETTER {
        override fun foldingType(): FoldingType {
            return FoldingType.SINGLE
        }
    },
    FLOOR {
        override fun foldingType(): FoldingType {
            return FoldingType.SINGLE
        }
    },
    CATEGORY {
        override fun foldingType(): FoldingType {
            return FoldingType.GROUP
        }
    };

    /**
     * Because this is abstract, every new constant must supply its own folding type.
     */
    abstract fun foldingType():FoldingType


    enum class FoldingType {
        SINGLE,
        GROUP
    }
}
