/*
 * Contract for tracking whether a task finished and recording its error.
 */
package app.core;

public interface TaskStatus {

  public boolean isFinished();

  public void setError(Throwable e);

  public void setFinished(boolean v);
}
