/*
 * Plain mutable holder for request-failure flags. All flags start false and errorText starts null,
 * and isAnyError folds the failure flags into one check.
 */
package base;

/**
 * Status flags that every model carries beside its data: how a request failed, if it did.
 * Kotlin callers reach each flag both as the field and as the is/set pair.
 */
public class BaseModel {
	public boolean serverError;
	public boolean networkError;
	public boolean error;
	public boolean versionError;
	/**
	 * isAnyError does not look at errorText. istBadGatewayError and errorText have no is/set pair,
	 * so they are reached through the field.
	 */
	public String errorText;
	public boolean maintenanceError;
	public boolean authError;
	/**
	 * authClean is left out of isAnyError, so setting it alone does not mark the model as failed.
	 */
	public boolean authClean;
	public boolean notFoundError;
	public boolean invalidError;
	public boolean tokenError;
	public boolean istBadGatewayError;
	/**
	 * emptyModel is also outside isAnyError: a model with only emptyModel set reports isAnyError()
	 * as false.
	 */
	public boolean emptyModel;
	public boolean internalServerError;
	public boolean sessionExpired;

	/**
	 * Twelve flags are ORed together; for example, sessionExpired alone, with every other flag
	 * false, makes this true.
	 */
	public boolean isAnyError() {
		return serverError || networkError || error || versionError || maintenanceError || authError
				|| notFoundError || invalidError || tokenError || istBadGatewayError || internalServerError || sessionExpired;
	}

	/**
	 * Each is/set pair reads or writes the public field directly, so the field and its accessors
	 * never disagree.
	 */
	public boolean isServerError() { return serverError; }
	public void setServerError(boolean value) { serverError = value; }
	public boolean isNetworkError() { return networkError; }
	public void setNetworkError(boolean value) { networkError = value; }
	public boolean isError() { return error; }
	public void setError(boolean value) { error = value; }
	public boolean isVersionError() { return versionError; }
	public void setVersionError(boolean value) { versionError = value; }
	public boolean isMaintenanceError() { return maintenanceError; }
	public void setMaintenanceError(boolean value) { maintenanceError = value; }
	public boolean isAuthError() { return authError; }
	public void setAuthError(boolean value) { authError = value; }
	public boolean isAuthClean() { return authClean; }
	public void setAuthClean(boolean value) { authClean = value; }
	public boolean isNotFoundError() { return notFoundError; }
	public void setNotFoundError(boolean value) { notFoundError = value; }
	public boolean isInvalidError() { return invalidError; }
	public void setInvalidError(boolean value) { invalidError = value; }
	public boolean isTokenError() { return tokenError; }
	public void setTokenError(boolean value) { tokenError = value; }
	public boolean isEmptyModel() { return emptyModel; }
	public void setEmptyModel(boolean value) { emptyModel = value; }
	public boolean isInternalServerError() { return internalServerError; }
	public void setInternalServerError(boolean value) { internalServerError = value; }
	public boolean isSessionExpired() { return sessionExpired; }
	public void setSessionExpired(boolean value) { sessionExpired = value; }
}
