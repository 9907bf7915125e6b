package benefits

/** Keys of the Benefits tab's elements that the onboarding hints reveal. */
enum class BenefitCodeKind { BenefitCodeCoupons, BenefitCodePayback, BenefitCodePaybackVoucher, BenefitCodeRaffle }
