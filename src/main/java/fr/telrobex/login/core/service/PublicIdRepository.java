/*
 * Declares a pair of calls, one to start the public-id service and one to cancel it.
 */
package fr.telrobex.login.core.service;

public interface PublicIdRepository {

    void cancelPublicIdService();

    void launchPublicIdService();
}
