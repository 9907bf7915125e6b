package app.offers2

import app.market.Market
import hi.b_2

/**
 * Pairs the market with its brochures so both pass to BrochureProcessor together.
 */
fun PairFactory(market: Market?, brochures: b_2): Pair<Market?, b_2> = Pair(market, brochures)
