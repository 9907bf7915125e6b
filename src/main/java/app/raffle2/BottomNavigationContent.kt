package app.raffle2

import benefits.BenefitCode
import content.SectionItemLabel

/**
 * Row content of the bottom navigation bar: one item per section.
 *
 * @property navigateToSection The current navigation destination.
 * @property onSectionSelected Callback invoked when an item is selected.
 * @property buttonGroup Holder of the state used for the benefit code modifier.
 * @property selectedSection Value handed to each item's label.
 */
class BottomNavigationContent(
    val navigateToSection: b3.y,
    val onSectionSelected: Vh.d_2,
    val buttonGroup: oa.t_2,
    val selectedSection: Int
) : Vh.g_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val rowScope = o as d0.c0_2
        val composer = o1 as w0.p_2
        var flags = (o2 as Number).toInt()
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.h(rowScope)) 4 else 2)
        }
        // Skips when nothing changed since the last composition.
        if ((flags and 0x13) == 18 && composer.C()) {
            composer.R()
        } else {
            for (entry in sections) {
                val section = entry.a as Section
                composer.Y(1945120388)
                val sectionChanged = composer.h(section)
                var itemModifier = composer.M()
                // The modifier is remembered per section and rebuilt only when the section value
                // changes or on first composition.
                if (sectionChanged || itemModifier === w0.m_2.a) {
                    itemModifier = when (section) {
                        // Only the benefits item gets a modifier, registered under the four
                        // benefit code keys with 8 on each side of padding; every other section
                        // uses the empty modifier.
                        Section.BENEFITS -> {
                            // Modifier registered under the benefit code keys.
                            val keys = arrayOf<Any>(
                                BenefitCode.BenefitCodeCoupons,
                                BenefitCode.BenefitCodePayback,
                                BenefitCode.BenefitCodePaybackVoucher,
                                BenefitCode.BenefitCodeRaffle
                            )
                            val style = oa.u_2.a
                            val spacing = 8f
                            val padding = d0.W_2(spacing, spacing, spacing, spacing)
                            i8.l0_2.t0(Jh.m_2.L0(keys), buttonGroup.a, style, padding, null)
                        }
                        else -> I0.m_2.a
                    }
                    composer.i0(itemModifier)
                }
                val modifier = itemModifier as I0.p_2
                composer.t(false)
                val label = E0.j_2.c(785558975, SectionItemLabel(section, selectedSection, 1), composer)
                selectSection(
                    rowScope,
                    section,
                    entry.b,
                    navigateToSection,
                    onSectionSelected,
                    modifier,
                    label,
                    composer,
                    (flags and 0xe) or 0x180000
                )
            }
        }
        return Ih.B_2.a
    }
}
