/*
 * A tree of nested, memberless objects acting as namespaces for pattern variants. Headline,
 * Emphasis and Content are split by base, icon, avatar or illustrated forms, mostly with Sm, Md
 * and Lg sizes. Graphics is the receiver the progress samples call through.
 */
package me.greenlight.ui.pattern

object Pattern {

    object Headline {

        object Base

        object Icon {
            object Sm
            object Md
            object Lg
        }

        object Avatar {
            object Sm
            object Md
            object Lg
        }

        object Illustrated {
            object Sm
            object Md
            object Lg
        }
    }

    /**
     * Unlike Headline, Emphasis has no Icon group.
     */
    object Emphasis {

        object Base

        object Avatar {
            object Sm
            object Md
            object Lg
        }

        object Illustrated {
            object Sm
            object Md
            object Lg
        }
    }

    object Content {
        /**
         * Base content is split by kind only, with no size objects.
         */
        object Base {
            object Tldr
            object Description
            object Detail
        }

        object Avatar {
            object Description {
                object Sm
                object Md
                object Lg
            }

            object Detail {
                object Sm
                object Md
                object Lg
            }

            object Tldr
        }

        /**
         * Icon content offers only Sm, while Avatar and Illustrated offer all three sizes.
         */
        object Icon {
            object Description {
                object Sm
            }

            object Detail {
                object Sm
            }

            object Tldr
        }

        object Illustrated {
            object Description {
                object Sm
                object Md
                object Lg
            }

            object Detail {
                object Sm
                object Md
                object Lg
            }

            object Tldr
        }

    }

    /**
     * Has no nested objects; samples call its progress composables as `Pattern.Graphics` members.
     */
    object Graphics

}
