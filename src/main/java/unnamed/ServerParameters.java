package unnamed;

/** Parameters a mediation adapter receives from the server. */
public abstract class ServerParameters {
}
