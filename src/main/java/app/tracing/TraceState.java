package app.tracing;

public final class TraceState {
    private TraceState() {}

    public static int flags;
}
