package tv.mejor.mejortv.Classes;

/**
 * Static values of the app; StaticMethods only constructs it.
 */
public class StaticV {
}
