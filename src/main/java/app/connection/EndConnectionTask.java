/*
 * Task whose execute ends the connection that ConnectionHost.getConnection returns for the stored
 * host.
 */
package app.connection;

import app.tasks.Task;

public final class EndConnectionTask extends Task {

	final ConnectionHost host;

	EndConnectionTask(final ConnectionHost connectionHost) {
		this.host = connectionHost;
	}

	@Override
	public void execute() {
		ConnectionHost.getConnection(host).endConnection();
	}
}
