/*
 * Typed result of a purchase verification, which declares no properties of its own.
 */
package talnetia.data.network.models.response

import base.BaseDataModel

class PurchaseVerifyResponse : BaseDataModel()
