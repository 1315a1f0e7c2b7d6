package us.galbevio.gui.lib;

/**
 * What a parser gives: a Success or a Failure.
 */
sealed interface Result<T> permits Success, Failure {
}
