/*
 * Extras whose values map is filled at construction with every entry of initialExtras.
 */
package app.extras

class CopiedExtras(initialExtras: Extras) : Extras() {

    init {
        values.putAll(initialExtras.values)
    }

}
