/*
 * Provides a fixed list of four sample ProductDetail values for previews. Three
 * ProductRestResponse objects are converted, and the fourth entry is a changed copy of the third.
 * All of them share one gtin and name and differ in price and priceInfo, so a chooser that lists
 * several products for one scanned code can be previewed.
 */
package com.mineto.digital.msco.core2.scanner.ui

import com.mineto.digital.msco.core.networking.product.ProductRestResponse
import com.mineto.digital.msco.core.product.detail.ProductDetail
import java.util.UUID

object ProductDetailPreviewData {
  /**
   * Each sku is a random UUID made once when the object is first initialised, so the skus differ
   * from each other but stay the same while the process runs.
   */
  private val productResponse1 = ProductRestResponse(
    sku = UUID.randomUUID().toString(),
    gtin = "1234",
    name = "Hella Erdbeer",
    description = "Beschreibung",
    regularPrice = 4.89,
    specialPrice = null,
    isSpecialPrice = false,
    priceUnit = null,
    priceInfo = "6x1,5L F",
    relatedImages = listOf(),
    isAdultBeverage = false,
    receivedValidDeliveryOptions = null,
    buyable = true,
    stockQuantity = 999,
    isInStock = true,
    isAvailableForPickup = true,
    contentCharge = null,
  )

  private val productResponse2 = ProductRestResponse(
    sku = UUID.randomUUID().toString(),
    gtin = "1234",
    name = "Hella Erdbeer",
    description = "Beschreibung",
    regularPrice = 0.89,
    specialPrice = null,
    isSpecialPrice = false,
    priceUnit = null,
    priceInfo = "1,5L F",
    relatedImages = listOf(),
    isAdultBeverage = false,
    receivedValidDeliveryOptions = null,
    buyable = true,
    stockQuantity = 999,
    isInStock = true,
    isAvailableForPickup = true,
    contentCharge = null,
  )

  private val productResponse3 = ProductRestResponse(
    sku = UUID.randomUUID().toString(),
    gtin = "1234",
    name = "Hella Erdbeer",
    description = "Beschreibung",
    regularPrice = 12.99,
    specialPrice = null,
    isSpecialPrice = false,
    priceUnit = null,
    priceInfo = "Kiste",
    relatedImages = listOf(),
    isAdultBeverage = false,
    receivedValidDeliveryOptions = null,
    buyable = true,
    stockQuantity = 999,
    isInStock = true,
    isAvailableForPickup = true,
    contentCharge = null,
  )

  /**
   * The fourth entry copies the third product's detail and replaces its sku, regularPrice and
   * priceInfo, which gives a 0.29 item with its own sku. Without the new sku it would share the
   * third item's sku.
   */
  val products: List<ProductDetail> = listOf(
    productResponse1.toProductDetail(),
    productResponse2.toProductDetail(),
    productResponse3.toProductDetail(),
    productResponse3.toProductDetail().copy(
      sku = UUID.randomUUID().toString(),
      regularPrice = 0.29,
      priceInfo = "0,33L F",
    ),
  )
}
