/*
 * Shows a list of promotions handed over in an Intent, in a toolbar screen with a separated
 * RecyclerView. createIntent stores the list as a Serializable array under a private extra key.
 * onCreate reads that same key back, turns the array into a list and gives it to a fresh
 * CartPromotionsAdapter. Up navigation closes the screen.
 */
package com.mineto.digital.msco.core.cart.promotions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.mineto.digital.msco.core.R
import com.mineto.digital.msco.core.databinding.MscoActivityCartPromotionsBinding
import com.mineto.digital.msco.core.networking.base.response.PromotionResponse
import com.mineto.digital.msco.util.decoration.SeparatorItemDecoration
import java.io.Serializable

class CartPromotionsActivity : AppCompatActivity() {

    private lateinit var binding: MscoActivityCartPromotionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MscoActivityCartPromotionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        // The separator colour is resolved from the activity's context before any rows are bound.
        binding.acpPromotionRv.apply {
            addItemDecoration(
                SeparatorItemDecoration(
                    ContextCompat.getColor(this@CartPromotionsActivity, R.color.sc_cart_promotion_divider)
                )
            )

            adapter = CartPromotionsAdapter().also {
                // Needs the extra written by createIntent, because the cast expects an Array of
                // PromotionResponse rather than a List.
                it.promotions = (intent.getSerializableExtra(PROMOTIONS_EXTRAS) as Array<PromotionResponse>).toList()
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.acpToolbar)
    }

    /**
     * Returning true tells the framework that up navigation was handled by closing this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {

        private const val PROMOTIONS_EXTRAS = "promotions_extras"

        @JvmStatic
        fun createIntent(context: Context, promotions: List<PromotionResponse>): Intent {
            return Intent(context, CartPromotionsActivity::class.java).apply {
                // The list goes into an array first, because an array can be passed as a
                // Serializable extra.
                putExtra(PROMOTIONS_EXTRAS, promotions.toTypedArray() as Serializable)
            }
        }
    }

}
