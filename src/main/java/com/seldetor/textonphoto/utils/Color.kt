/*
 * Supplies a fixed palette as a list of ARGB color ints, parsed from hex strings with the
 * platform's android.graphics.Color.parseColor. The singleton holds no state, so its one function
 * can be called from anywhere, in any order. The list opens with fully transparent, black and
 * white, then runs through nineteen commented groups of shades that hold between four and eight
 * entries each. Each call parses every string afresh and builds a new list, so the order written
 * in the source is the only thing that fixes which index holds which color.
 */
package com.seldetor.textonphoto.utils

/**
 * Named Color, this object hides the platform class of the same name inside its own scope, which
 * is why every call spells out android.graphics.Color in full; dropping the prefix would resolve
 * to this object, which has no parseColor, and fail to compile. A file that needs both must
 * qualify one of them or import it under an alias. As a Kotlin object it is created once, on first
 * use, and has no fields to share.
 */
object Color {

    /**
     * Returns a read-only list built by listOf, with positions that follow the source order
     * exactly. Adding, removing or reordering an entry shifts the index of every later one, so an
     * index stored elsewhere would then point at a different color. Each call repeats all the
     * parsing and allocates a new list rather than caching one, so a caller that reads it often
     * can keep the returned reference. Duplicates are not checked: a repeated hex string would
     * simply take two positions.
     */
    fun listColor(): List<Int> {
        // parseColor reads six hex digits as RGB with alpha set to FF, and eight digits as
        // AARRGGBB. So "#00ffffff" at index 0 has alpha 0 and is fully transparent, "#000000"
        // becomes 0xFF000000, which as a signed Int is -16777216, and "#FFFFFF" becomes -1. Upper
        // and lower case digits both parse. A malformed entry throws IllegalArgumentException only
        // when this line runs, not at compile time. Group 1 starts at index 3 and holds seven
        // entries, so group 2 starts at index 10; groups differ in size, so their starts cannot be
        // found with a fixed stride.
        return listOf(
            android.graphics.Color.parseColor("#00ffffff"),

            android.graphics.Color.parseColor("#000000"),
            android.graphics.Color.parseColor("#FFFFFF"),

            // color 1
            android.graphics.Color.parseColor("#ffebee"),
            android.graphics.Color.parseColor("#ffcdd2"),
            android.graphics.Color.parseColor("#f44336"),
            android.graphics.Color.parseColor("#e53935"),
            android.graphics.Color.parseColor("#b71c1c"),
            android.graphics.Color.parseColor("#ff8a80"),
            android.graphics.Color.parseColor("#d50000"),
            // color 2
            android.graphics.Color.parseColor("#fce4ec"),
            android.graphics.Color.parseColor("#f06292"),
            android.graphics.Color.parseColor("#ec407a"),
            android.graphics.Color.parseColor("#c2185b"),
            android.graphics.Color.parseColor("#ad1457"),
            android.graphics.Color.parseColor("#ff4081"),
            android.graphics.Color.parseColor("#f50057"),
            // color 3
            android.graphics.Color.parseColor("#e1bee7"),
            android.graphics.Color.parseColor("#ce93d8"),
            android.graphics.Color.parseColor("#9c27b0"),
            android.graphics.Color.parseColor("#8e24aa"),
            android.graphics.Color.parseColor("#4a148c"),
            android.graphics.Color.parseColor("#ea80fc"),
            android.graphics.Color.parseColor("#aa00ff"),

            // color 4
            android.graphics.Color.parseColor("#ede7f6"),
            android.graphics.Color.parseColor("#9575cd"),
            android.graphics.Color.parseColor("#7e57c2"),
            android.graphics.Color.parseColor("#512da8"),
            android.graphics.Color.parseColor("#4527a0"),
            android.graphics.Color.parseColor("#7c4dff"),
            android.graphics.Color.parseColor("#651fff"),
            // color 5
            android.graphics.Color.parseColor("#c5cae9"),
            android.graphics.Color.parseColor("#9fa8da"),
            android.graphics.Color.parseColor("#3949ab"),
            android.graphics.Color.parseColor("#303f9f"),
            android.graphics.Color.parseColor("#8c9eff"),
            android.graphics.Color.parseColor("#536dfe"),
            // color 6
            android.graphics.Color.parseColor("#e3f2fd"),
            android.graphics.Color.parseColor("#bbdefb"),
            android.graphics.Color.parseColor("#2196f3"),
            android.graphics.Color.parseColor("#1e88e5"),
            android.graphics.Color.parseColor("#0d47a1"),
            android.graphics.Color.parseColor("#82b1ff"),
            android.graphics.Color.parseColor("#2962ff"),
            // color 7
            android.graphics.Color.parseColor("#e1f5fe"),
            android.graphics.Color.parseColor("#4fc3f7"),
            android.graphics.Color.parseColor("#29b6f6"),
            android.graphics.Color.parseColor("#0288d1"),
            android.graphics.Color.parseColor("#0277bd"),
            android.graphics.Color.parseColor("#40c4ff"),
            android.graphics.Color.parseColor("#00b0ff"),
            android.graphics.Color.parseColor("#0091ea"),
            // color 8
            android.graphics.Color.parseColor("#80deea"),
            android.graphics.Color.parseColor("#4dd0e1"),
            android.graphics.Color.parseColor("#00acc1"),
            android.graphics.Color.parseColor("#0097a7"),
            android.graphics.Color.parseColor("#84ffff"),
            android.graphics.Color.parseColor("#18ffff"),
            // color 9
            android.graphics.Color.parseColor("#e0f2f1"),
            android.graphics.Color.parseColor("#b2dfdb"),
            android.graphics.Color.parseColor("#26a69a"),
            android.graphics.Color.parseColor("#009688"),
            android.graphics.Color.parseColor("#00695c"),
            android.graphics.Color.parseColor("#004d40"),
            android.graphics.Color.parseColor("#1de9b6"),
            android.graphics.Color.parseColor("#00bfa5"),
            // color 10
            android.graphics.Color.parseColor("#a5d6a7"),
            android.graphics.Color.parseColor("#81c784"),
            android.graphics.Color.parseColor("#43a047"),
            android.graphics.Color.parseColor("#388e3c"),
            android.graphics.Color.parseColor("#b9f6ca"),
            android.graphics.Color.parseColor("#69f0ae"),
            // color 11
            android.graphics.Color.parseColor("#f1f8e9"),
            android.graphics.Color.parseColor("#dcedc8"),
            android.graphics.Color.parseColor("#9ccc65"),
            android.graphics.Color.parseColor("#8bc34a"),
            android.graphics.Color.parseColor("#558b2f"),
            android.graphics.Color.parseColor("#33691e"),
            android.graphics.Color.parseColor("#76ff03"),
            android.graphics.Color.parseColor("#64dd17"),
            // color 12
            android.graphics.Color.parseColor("#e6ee9c"),
            android.graphics.Color.parseColor("#dce775"),
            android.graphics.Color.parseColor("#c0ca33"),
            android.graphics.Color.parseColor("#afb42b"),
            android.graphics.Color.parseColor("#f4ff81"),
            android.graphics.Color.parseColor("#eeff41"),
            // color 13
            android.graphics.Color.parseColor("#fffde7"),
            android.graphics.Color.parseColor("#fff9c4"),
            android.graphics.Color.parseColor("#ffee58"),
            android.graphics.Color.parseColor("#ffeb3b"),
            android.graphics.Color.parseColor("#f9a825"),
            android.graphics.Color.parseColor("#f57f17"),
            android.graphics.Color.parseColor("#ffea00"),
            android.graphics.Color.parseColor("#ffd600"),
            // color 14
            android.graphics.Color.parseColor("#ffd54f"),
            android.graphics.Color.parseColor("#ffca28"),
            android.graphics.Color.parseColor("#ffa000"),
            android.graphics.Color.parseColor("#ff8f00"),
            android.graphics.Color.parseColor("#ffd740"),
            android.graphics.Color.parseColor("#ffc400"),
            // color 15
            android.graphics.Color.parseColor("#ffe0b2"),
            android.graphics.Color.parseColor("#ffcc80"),
            android.graphics.Color.parseColor("#ff9800"),
            android.graphics.Color.parseColor("#fb8c00"),
            android.graphics.Color.parseColor("#e65100"),
            android.graphics.Color.parseColor("#ffd180"),
            android.graphics.Color.parseColor("#ff6d00"),
            // color 16
            android.graphics.Color.parseColor("#fbe9e7"),
            android.graphics.Color.parseColor("#ff8a65"),
            android.graphics.Color.parseColor("#ff7043"),
            android.graphics.Color.parseColor("#e64a19"),
            android.graphics.Color.parseColor("#d84315"),
            android.graphics.Color.parseColor("#ff6e40"),
            android.graphics.Color.parseColor("#ff3d00"),
            // color 17
            android.graphics.Color.parseColor("#d7ccc8"),
            android.graphics.Color.parseColor("#bcaaa4"),
            android.graphics.Color.parseColor("#795548"),
            android.graphics.Color.parseColor("#6d4c41"),
            android.graphics.Color.parseColor("#4e342e"),
            android.graphics.Color.parseColor("#3e2723"),
            // color 18
            android.graphics.Color.parseColor("#eeeeee"),
            android.graphics.Color.parseColor("#e0e0e0"),
            android.graphics.Color.parseColor("#757575"),
            android.graphics.Color.parseColor("#616161"),
            // color 19
            android.graphics.Color.parseColor("#eceff1"),
            android.graphics.Color.parseColor("#cfd8dc"),
            android.graphics.Color.parseColor("#78909c"),
            android.graphics.Color.parseColor("#607d8b"),
            android.graphics.Color.parseColor("#37474f"),
            android.graphics.Color.parseColor("#263238"),

        )
    }
}
