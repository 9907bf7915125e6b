/*
 * Pairs a nullable market with brochures, in the shape that BrochureProcessor destructures.
 */
package app.offers2

import app.brochure.Brochure
import app.market.Market

fun PairFactory(market: Market?, brochures: List<Brochure>): Pair<Market?, List<Brochure>> = Pair(market, brochures)
