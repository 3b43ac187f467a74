package app.task.api;

/**
 * The base of the task API interfaces.
 */
public interface BaseApi {
}
