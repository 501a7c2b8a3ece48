package tv.mejor.mejortv.Configuration;

/**
 * The app's build configuration; StaticMethods only constructs it.
 */
public class ConfigurationApp {
}
