package syvirel

/**
 * Handed to the tips strip by the card that shows it; a tapped tip reaches the card's screen
 * through it.
 */
interface ComTipsCallback
